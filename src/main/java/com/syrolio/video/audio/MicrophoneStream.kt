/*
 * Marks an audio stream as a microphone, so it can be selected.
 */
package com.syrolio.video.audio

interface MicrophoneStream : AudioStream
