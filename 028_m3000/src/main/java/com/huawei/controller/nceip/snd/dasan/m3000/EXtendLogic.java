/*
 * Declares an empty public class with no members of its own.
 */
package com.huawei.controller.nceip.snd.dasan.m3000;

public class EXtendLogic {
}
