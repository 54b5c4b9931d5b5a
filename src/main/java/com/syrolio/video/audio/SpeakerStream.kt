/*
 * Marks an audio stream as a speaker, so it can be selected.
 */
package com.syrolio.video.audio

interface SpeakerStream : AudioStream
