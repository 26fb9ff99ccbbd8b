/*
 * Concrete observer that adds nothing, so the base class's logging handlers can be instantiated
 * directly.
 */
package com.galdaro.commonsdk.app.observer;

public class SimpleLifeCycleObserver extends BaseLifeCycleObserver{
}
