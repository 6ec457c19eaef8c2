package com.simple.mvp;

import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * Base class that implements the Presenter component of MVP.
 * <p/>
 * The Presenter holds weak references to the Context and to the View, so that neither can be
 * leaked by the Presenter. While no View is attached, getView returns a proxy that implements
 * the view interface.
 * <p/>
 * Call attach(Context, V) to set the View and clear() to release the references.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class MvpPresenter<T extends MvpView> extends ViewRefHolder<T> {

    public static Context appContext;

    public T proxyView;

    static {
        // Reads the application through hidden platform classes by reflection. If both lookups
        // fail, appContext stays null until attach supplies one.
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
            if (application != null) {
                appContext = application;
            }
            if (appContext == null) {
                application = (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null, (Object[]) null);
                if (application != null) {
                    appContext = application;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return get view, always not null, but may not implement any business methods in the view interface;
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T getView() {
        T view = super.getView();
        if (view == null) {
            // The proxy is built once per presenter and reused whenever no real view is attached.
            if (proxyView == null) {
                Class<?> viewClass;
                try {
                    // Walk up the class hierarchy until a generic type argument is found that is a view interface
                    Class<?> cls = getClass();
                    viewClass = null;
                    while (viewClass == null) {
                        Type genericSuperclass;
                        // Skips superclasses declared without type arguments until one with them
                        // is found.
                        while (true) {
                            genericSuperclass = cls.getGenericSuperclass();
                            if (genericSuperclass instanceof ParameterizedType) {
                                break;
                            }
                            cls = cls.getSuperclass();
                        }
                        Type[] typeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                        for (Type type : typeArguments) {
                            Class<?> argClass;
                            try {
                                // An argument such as Foo<Bar> is a ParameterizedType, not a
                                // Class, so the cast fails and its raw type is used instead.
                                argClass = (Class<?>) type;
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (type instanceof ParameterizedType) {
                                    argClass = (Class<?>) ((ParameterizedType) type).getRawType();
                                } else {
                                    argClass = null;
                                }
                            }
                            if (argClass != null && argClass.isInterface() && ViewProxyFactory.isViewInterface(argClass)) {
                                viewClass = argClass;
                                break;
                            }
                        }
                        // No view interface among this level's arguments, so the search continues
                        // in the next superclass up.
                        cls = cls.getSuperclass();
                    }
                } catch (Throwable e) {
                    // Any failure in the search, including reaching Object without a match, is
                    // reported as this exception.
                    throw new IllegalArgumentException("The generic type <V extends MvpView> must be the first generic type argument of class "
                            + getClass().getSimpleName()
                            + " (per convention). Otherwise we can't determine which type of View this Presenter coordinates.",
                            e);
                }
                proxyView = (T) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class[]{viewClass}, ViewProxyFactory.invocationHandler);
            }
            view = proxyView;
        }
        return view;
    }

    /**
     * Set the View that this Presenter will talk to.
     * This is called automatically when the View is created.
     *
     * @param context Activity or Fragment Context.
     * @param view    interface V subclass, may be null.
     * @see #getView()
     */
    public void attach(Context context, T view) {
        this.contextRef = new WeakReference<>(context);
        this.viewRef = new WeakReference<>(view);
        // Fills appContext only if static initialization left it null; later attaches never
        // replace it.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public final Context getContext() {
        Context context = getRefContext();
        // Falls back to the application context once the attached context is cleared or collected,
        // or if attach was never called.
        return context == null ? appContext : context;
    }

    public final Context getRefContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    /** The view, or the do-nothing proxy while none is attached. */
    public final T view() {
        return getView();
    }

    /** Lets go of the view and its context. */
    public void detach() {
        clear();
    }

    public void release() {
        detach();
    }

    public void destroy() {
        detach();
    }

    /** Work a presenter does once it is created. */
    public void initialize() {
    }

}
