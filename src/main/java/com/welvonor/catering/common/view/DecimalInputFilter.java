/*
 * Keeps an Android text field to an unsigned decimal number, capped by a maximum value and by a
 * maximum number of digits after the point. filter first builds the text the edit would produce
 * with replaceRange, then treats the edit as one of three kinds: a deletion, a lone point, or
 * other characters. It then accepts the edit, drops it, or returns the replaced part of dest so
 * the field stays as it was. Both limits stay at Double.MAX_VALUE until a setter lowers them.
 */
package com.welvonor.catering.common.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.text.MessageFormat;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    private final String TAG = DecimalInputFilter.class.getSimpleName();

    private Pattern integerPattern;
    private Pattern decimalPattern;
    private double maxValue;
    private double maxDecimalPlaces;

    public DecimalInputFilter() {
        maxValue = Double.MAX_VALUE;
        maxDecimalPlaces = Double.MAX_VALUE;
        // integerPattern accepts only one or more digits. decimalPattern accepts digits, an
        // optional point and optional further digits, so "12." passes but ".5", "-1" and "" do
        // not.
        integerPattern = Pattern.compile("^[\\d]+$");
        decimalPattern = Pattern.compile("^[\\d]+[.]?[\\d]*$");
    }

    /**
     * 设置最大十进制数字,不设置值为最大数
     */
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 十进制小数点后数据的长度
     */
    public void setMaxDecimalPlaces(int maxDecimalPlaces) {
        this.maxDecimalPlaces = maxDecimalPlaces;
    }

    /**
     *
     * @param source view当前输入的字符串
     * @param dest 整个已经显示的字符串
     * @return 返回最后需要显示的字符串
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // Returning null tells the framework to keep the edit unchanged. This only happens for a
        // deletion that passes the checks or empties the field.
        CharSequence replaceString = null;
        //替换后得到的完整字符串
        String s = replaceRange(source, start, end, dest, dstart, dend);

        //输入为空即删除操作,校验通过返回null即可
        if("".equals(source.toString())) {
            //最终不为空字符串,则进行校验
            if(s.length() > 0) {
                // A deletion that would leave an invalid number is undone by handing back the
                // removed text. For example, deleting the 1 from "1.5" gives ".5", which the
                // pattern rejects, so the 1 stays.
                if (!decimalPattern.matcher(s).matches()) {
                    return dest.subSequence(dstart, dend);
                } else {
                    if (Double.parseDouble(s) > maxValue) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
        }else if(".".equals(source.toString())) {
            // A point is refused if it breaks the pattern, such as a second point, or if it would
            // leave more digits after it than allowed. Returning the replaced range of dest keeps
            // the field unchanged.
            if (!decimalPattern.matcher(s).matches()) {
                replaceString = dest.subSequence(dstart, dend);
            } else if (s.length() - s.indexOf(".") - 1 > maxDecimalPlaces) {
                replaceString = dest.subSequence(dstart, dend);
            } else {
                replaceString = source.toString();
            }
        }else if(!integerPattern.matcher(source).matches()){
            // Any chunk that is not all digits is dropped whole, such as a pasted "1.5" or "a".
            replaceString = "";
        }else if (!decimalPattern.matcher(s).matches()) {
            replaceString = dest.subSequence(dstart, dend);
        }else if(Double.parseDouble(s)  > maxValue) {
            replaceString = dest.subSequence(dstart, dend);
        }else{
            //小数点后数据位数的限制
            if(s.contains(".")) {
                int decimalIndex = s.indexOf(".");
                // With maxDecimalPlaces 2 and "12.3" shown, typing 4 gives "12.34": 5-2-1=2 is
                // accepted. Typing 5 next gives "12.345": 3>2, so the 5 is dropped.
                if(s.length() - decimalIndex -1 > maxDecimalPlaces)
                    return "";
            }
            replaceString = source.toString();
        }
        return replaceString;
    }

    private String replaceRange(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
        // The result is the dest text before dstart, then source, then the dest text from dend
        // onward. Inserting "0" into "15" at 1..1 gives "105".
        return MessageFormat.format("{0}{1}{2}", dest.subSequence(0, dstart), source, dest.subSequence(dend, dest.length()));
    }
}
