/*
 * Callback contract with a single refresh() hook for its implementer.
 */
package com.melnelio.widget;

public abstract interface AddDialog$Refresh {
    public abstract void refresh();
}
