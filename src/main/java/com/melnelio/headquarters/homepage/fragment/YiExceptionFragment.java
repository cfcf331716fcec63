/*
 * Same as DaiExceptionFragment, except that status() returns "1".
 */
package com.melnelio.headquarters.homepage.fragment;

/**
 * 已处理异常
 */
public class YiExceptionFragment extends DaiExceptionFragment {

    @Override
    String status() {
        return "1";
    }
}
