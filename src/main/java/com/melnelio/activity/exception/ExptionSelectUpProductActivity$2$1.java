/*
 * Captures the generic type ArrayList of ExceptionProduct so Gson can turn a JSON array into that
 * list.
 */
package com.melnelio.activity.exception;

import com.google.gson.reflect.TypeToken;
import com.melnelio.activity.exception.bean.ExceptionProduct;

import java.util.ArrayList;

class ExptionSelectUpProductActivity$2$1 extends TypeToken<ArrayList<ExceptionProduct>> {
    final ExptionSelectUpProductActivity$2 owner;

    ExptionSelectUpProductActivity$2$1(ExptionSelectUpProductActivity$2 owner) {
        this.owner = owner;
    }
}
