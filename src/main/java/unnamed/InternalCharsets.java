package unnamed;

import java.nio.charset.Charset;

public final class InternalCharsets {
    public static final Charset UTF_8 = DefaultCharsets.UTF_8;
}
