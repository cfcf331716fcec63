/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.melnelio.widget;

class ConfirmOrderDialogClosure {}
