/*
 * Empty class: no fields or methods, so instances carry no state.
 */
package com.vallator.dvr.bean;

public class Marker2 {

}
