/*
 * Declares an empty public class with no fields or methods.
 */
package com.dravomex.ipet.base.aop;

public class ClickFilterHook {
}
