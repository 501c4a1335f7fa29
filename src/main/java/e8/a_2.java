/*
 * Holds a section name and a Firebase component fixed at construction; create returns whatever
 * that component's own factory builds from the same container.
 */
package e8;

import android.os.Trace;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

// Runs the wrapped component factory inside a systrace section.
public final class a_2 implements ComponentFactory<Object> {
    public final String a;
    public final com.google.firebase.components.Component<?> b;

    public a_2(String sectionName, com.google.firebase.components.Component<?> component) {
        this.a = sectionName;
        this.b = component;
    }

    @Override
    public final Object create(ComponentContainer chain) {
        try {
            Trace.beginSection(a);
            return b.getFactory().create(chain);
        } finally {
            // endSection sits in finally, so the section closes even when the factory throws.
            Trace.endSection();
        }
    }
}
