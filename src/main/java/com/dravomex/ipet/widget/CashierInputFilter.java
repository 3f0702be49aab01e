package com.dravomex.ipet.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Filters typing into an amount field: digits and one point, at most two decimals, no leading
 * zero, value capped at MAX_VALUE.
 */
public class CashierInputFilter implements InputFilter {
  private static final String POINTER = ".";
  private static final String ZERO = "0";
  private static final int MAX_VALUE = Integer.MAX_VALUE;
  private static final int POINTER_LENGTH = 2;
  // digits with at most one point
  Pattern mPattern = Pattern.compile("[0-9]*\\.?[0-9]*");

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    // source 添加的字符 0 0 1
    // dest 原字符 0.00 123 0
    // dstart 开始位置 0
    // dend 结束位置 4 3 0
    String inputStr = source.toString();//输入的字符
    String destStr = dest.toString();//原来的字符
    //验证删除等按键
    if (TextUtils.isEmpty(inputStr)) {
      // An empty source is a deletion; returning empty lets it through.
      return "";
    }
    Matcher matcher = mPattern.matcher(source);

    if (destStr.contains(POINTER)) {
      if (!matcher.matches()) {
        return "";
      } else {
        // the field has its point already, so no other may come in
        if (inputStr.contains(POINTER)) {
          return "";
        }
        //小数点后两位
        if (dend - destStr.indexOf(POINTER) > POINTER_LENGTH) {
          // Cursor more than two places past the point, e.g. "1.23" with dend 4 and the point at
          // index 1 gives 3 > 2; returning the replaced span leaves the text unchanged.
          return dest.subSequence(dstart, dend);
        }
      }


    } else {
      if (!matcher.matches()) {
        return "";
      } else {
        if (POINTER.equals(source.toString())) {
          if (TextUtils.isEmpty(destStr)) {
            return "";
          }
        } else {
          // After a lone "0", digits are refused, so "05" cannot be typed.
          if (ZERO.equals(destStr)) {
            return "";
          }
        }
      }
    }
    if (Double.parseDouble(destStr+inputStr) > MAX_VALUE) {
      return dest.subSequence(dstart, dend);
    }
    // the typed text replaces the selected span dstart..dend
    return inputStr;
  }

}
