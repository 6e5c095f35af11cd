// Stand-in (stubs/) for the commons-lang3 copy that old servers shipped under this package: it
// hands every call on to commons-lang3.
package net.minecraft.util.org.apache.commons.lang3;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
