package com.vallator.tdraccount.sdk.util;

import android.content.Context;
import android.content.pm.ProviderInfo;

import com.vallator.tdraccount.sdk.DBOperationCategory;

/**
 * Chooses how the stores reach the account tables: through the account provider when one is
 * installed (HAS_UC), otherwise with SQL on the local database (NO_UC).
 */
public class DbCategoryResolver {

    public static DBOperationCategory getCategory(Context context) {
        ProviderInfo provider = context.getPackageManager().resolveContentProvider(DbOperator.AUTHORITY, 0);
        return provider != null ? DBOperationCategory.HAS_UC : DBOperationCategory.NO_UC;
    }
}
