/*
 * Captures the generic type List<BatchSku> as a Gson TypeToken, so JSON can be read into a typed
 * list.
 */
package com.melnelio;

import com.google.gson.reflect.TypeToken;
import com.melnelio.model.BatchSku;

import java.util.List;

class LogisticsDetailDeliveryActivity$1
        extends TypeToken<List<BatchSku>> {
    final LogisticsDetailDeliveryActivity activity;

    LogisticsDetailDeliveryActivity$1(LogisticsDetailDeliveryActivity activity) {
        this.activity = activity;
    }
}
