// Stands in for Firebase components' LazySet: the providers not yet resolved, and the set once resolved.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.HashSet;
import java.util.Set;

public class LazySet {
    public final Set<Provider> providers = new HashSet<>();
    public Set<Object> actualSet;
}
