/*
 * Read-only holder of the used, remaining and total data amounts. It has getters only, and its
 * double fields keep fractional amounts.
 */
package com.quavoza.module_carrecoder.entity;

/**
 * 流量卡详情：已用、剩余、总流量（KB）。
 */
public class SimDetails {

    private double amount_usage;
    private double surplus_usage;
    private double total_usage;

    public double getAmount_usage() {
        return amount_usage;
    }

    public double getSurplus_usage() {
        return surplus_usage;
    }

    public double getTotal_usage() {
        return total_usage;
    }
}
