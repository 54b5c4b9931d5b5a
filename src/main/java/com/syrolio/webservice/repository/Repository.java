/*
 * Base class that holds one service of type T in a final field for subclasses.
 */
package com.syrolio.webservice.repository;

public abstract class Repository <T> {

    protected final T service;

    public Repository(T service) {
        this.service = service;
    }
}
