/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.controller.nceip.snd.juniper.mx480.v182;

public class EXtendLogic {
}
