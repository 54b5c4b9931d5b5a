package com.syrolio.webservice.managers;

/**
 * Type under which the legacy ServerManager is known.
 */
public interface ServerManagerContract {
}
