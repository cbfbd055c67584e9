// Stand-in for the LINE SDK's com.linecorp.linesdk.auth.LineAuthenticationParams (the SDK is not
// served by any registry here).
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** What a LINE log-in asks for. */
public final class LineAuthenticationParams {
    private final List<Scope> scopes;
    private final Locale uiLocale;

    private LineAuthenticationParams(Builder builder) {
        this.scopes = builder.scopes;
        this.uiLocale = builder.uiLocale;
    }

    public static final class Builder {
        private List<Scope> scopes = new ArrayList<>();
        private Locale uiLocale;

        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder uiLocale(Locale uiLocale) {
            this.uiLocale = uiLocale;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(this);
        }
    }
}
