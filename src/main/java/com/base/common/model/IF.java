/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.base.common.model;

public interface IF {
}
