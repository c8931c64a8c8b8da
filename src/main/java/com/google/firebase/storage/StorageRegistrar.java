/*
 * Registers one component that builds a_2 from three dependencies taken out of the component
 * container, and adds a library-version entry under the name "fire-gcs". The b3.e_2 instance is
 * fetched directly, while the e3.a_2 and d3.a_2 lookups are passed on unresolved.
 */
package com.google.firebase.storage;

import L3.h_2;

import androidx.annotation.Keep;

import com.google.firebase.components.ComponentRegistrar;

import f3.d_2;
import f3.r_2;

import java.util.Arrays;
import java.util.List;

@Keep
public class StorageRegistrar implements ComponentRegistrar {
    private static final String LIBRARY_NAME = "fire-gcs";

    @Override // com.google.firebase.components.ComponentRegistrar
    public List<d_2> getComponents() {
        return Arrays.asList(d_2.c(a_2.class).h(LIBRARY_NAME).b(r_2.j(b3.e_2.class)).b(r_2.i(e3.a_2.class)).b(r_2.i(d3.a_2.class)).f(container -> new a_2((b3.e_2) container.a(b3.e_2.class), container.c(e3.a_2.class), container.c(d3.a_2.class))).d(), h_2.b(LIBRARY_NAME, "20.1.0"));
    }
}
