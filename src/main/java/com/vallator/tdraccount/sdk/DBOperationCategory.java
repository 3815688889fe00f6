package com.vallator.tdraccount.sdk;

/**
 * How the stores reach the account tables: HAS_UC through the account provider (BpProvider), NO_UC
 * and UC with SQL on DatabaseHelper's database.
 */
public enum DBOperationCategory {
    HAS_UC,
    NO_UC,
    UC
}
