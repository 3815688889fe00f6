package com.quavoza.module_new_energy.bean;

/**
 * 充电点
 */
public class ChargingPile {

}
