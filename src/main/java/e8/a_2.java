package e8;

import android.os.Trace;

import y6.e;
import y6.r_2;

// Runs the wrapped component factory inside a systrace section.
public final class a_2 implements e {
    /**
     * Section name passed to Trace.beginSection; Android rejects names longer than 127 characters.
     */
    public final String a;
    public final y6.b_2 b;

    public a_2(String sectionName, y6.b_2 component) {
        this.a = sectionName;
        this.b = component;
    }

    @Override
    public final Object a(r_2 chain) {
        // The section is closed in finally, so the trace stays balanced even when the wrapped
        // factory throws.
        try {
            Trace.beginSection(a);
            return b.f.a(chain);
        } finally {
            Trace.endSection();
        }
    }
}
