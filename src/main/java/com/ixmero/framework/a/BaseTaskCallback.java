/*
 * Abstract base for task callbacks; it adds nothing to the TaskCallback contract.
 */
package com.ixmero.framework.a;

public abstract class BaseTaskCallback implements TaskCallback {
	
}
