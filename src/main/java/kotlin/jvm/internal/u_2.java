/*
 * Checks that an object carrying FunctionMarker has the arity a caller requires and throws
 * ClassCastException when it does not. Arity comes from f_2.getArity() when the object is an f_2,
 * otherwise from which of the FunctionN-style interfaces it implements, with -1 for none. b builds
 * the "cannot be cast to" message, passes the exception to i_2.j and throws it.
 */
package kotlin.jvm.internal;

import ab.StringConcat;
import cd.FoldOperation;
import cd.Function0;
import cd.Function1;
import cd.Function10;
import cd.Function11;
import cd.Function12;
import cd.Function13;
import cd.Function14;
import cd.Function15;
import cd.Function16;
import cd.Function17;
import cd.Function18;
import cd.Function19;
import cd.Function20;
import cd.Function21;
import cd.Function22;
import cd.Function3;
import cd.Function4;
import cd.Function5;
import cd.Function6;
import cd.Function7;
import cd.Function8;
import cd.Function9;
import sc.FunctionMarker;

public final class u_2 {

    public static void a(int requiredArity, Object function) {
        // Null and objects without FunctionMarker pass unchecked.
        if (function == null) {
            return;
        }

        if (!(function instanceof FunctionMarker)) {
            return;
        }

        int arityOfFunction;
        // Tested first, so an object that is both f_2 and, say, Function1 takes its arity from
        // getArity().
        if (function instanceof f_2) {
            arityOfFunction = ((f_2) function).getArity();
        } else if (function instanceof Function0) {
            arityOfFunction = 0;
        } else if (function instanceof Function1) {
            arityOfFunction = 1;
        } else if (function instanceof FoldOperation) {
            arityOfFunction = 2;
        } else if (function instanceof Function3) {
            arityOfFunction = 3;
        } else if (function instanceof Function4) {
            arityOfFunction = 4;
        } else if (function instanceof Function5) {
            arityOfFunction = 5;
        } else if (function instanceof Function6) {
            arityOfFunction = 6;
        } else if (function instanceof Function7) {
            arityOfFunction = 7;
        } else if (function instanceof Function8) {
            arityOfFunction = 8;
        } else if (function instanceof Function9) {
            arityOfFunction = 9;
        } else if (function instanceof Function10) {
            arityOfFunction = 10;
        } else if (function instanceof Function11) {
            arityOfFunction = 11;
        } else if (function instanceof Function12) {
            arityOfFunction = 12;
        } else if (function instanceof Function13) {
            arityOfFunction = 13;
        } else if (function instanceof Function14) {
            arityOfFunction = 14;
        } else if (function instanceof Function15) {
            arityOfFunction = 15;
        } else if (function instanceof Function16) {
            arityOfFunction = 16;
        } else if (function instanceof Function17) {
            arityOfFunction = 17;
        } else if (function instanceof Function18) {
            arityOfFunction = 18;
        } else if (function instanceof Function19) {
            arityOfFunction = 19;
        } else if (function instanceof Function20) {
            arityOfFunction = 20;
        } else if (function instanceof Function21) {
            arityOfFunction = 21;
        } else if (function instanceof Function22) {
            arityOfFunction = 22;
        } else {
            // A marker object implementing none of these fails for any non-negative requiredArity;
            // only a(-1, obj) passes it.
            arityOfFunction = -1;
        }

        // For example, a(2, obj) with obj a Function1 gives arity 1, so b throws with target
        // "kotlin.jvm.functions.Function2"; b never returns.
        if (arityOfFunction != requiredArity) {
            b(function, "kotlin.jvm.functions.Function" + requiredArity);
            throw null;
        }
    }

    public static void b(Object instance, String className) {
        // A null instance is named "null" in the message rather than causing a
        // NullPointerException.
        String objectClassName = (instance == null) ? "null" : instance.getClass().getName();

        String message = StringConcat.concat(objectClassName, " cannot be cast to ", className);
        ClassCastException exception = new ClassCastException(message);

        i_2.j(u_2.class.getName(), exception);
        throw exception;
    }
}
