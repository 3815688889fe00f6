/*
 * One public String slot, null until assigned, with no constructor argument or accessors.
 */
package com.vallator.dvr.bean;

public class TextHolder {

    public String text;

}
