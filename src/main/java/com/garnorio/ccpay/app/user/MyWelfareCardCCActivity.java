/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.garnorio.ccpay.app.user;

public class MyWelfareCardCCActivity
{
}
