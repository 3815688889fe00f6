/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.quavoza.kingkongcar;

public class DataBindingTriggerClass {
}
