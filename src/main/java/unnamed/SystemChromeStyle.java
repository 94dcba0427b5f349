/*
 * Both colours are boxed Integers, null until set.
 */
package unnamed;

/**
 * System bar colours; a null colour leaves that bar as it is.
 */
public final class SystemChromeStyle {
    public Integer statusBarColor;
    public Integer navigationBarColor;
}
