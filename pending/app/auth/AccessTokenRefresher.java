/*
 * Wraps a LineOpenChatService in a dynamic proxy that forwards each call to the real service. For
 * methods whose implementation carries RefreshOnUnauthorized, it answers a 401 ApiResult by
 * requesting an access token from the service and repeating the call once. The handler caches the
 * annotation lookup per method, so repeated calls skip the reflective class walk.
 */
package app.auth;

import app.api.ApiResult;

import app.linesdk.LineOpenChatService;

import com.linecorp.linesdk.LineAccessToken;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Provides a way to create a {@link LineOpenChatService} proxy
 * that can attempt to refresh the access token and retry automatically
 * when a refresh-annotated method returns 401 Unauthorized status code.
 */
public class AccessTokenRefresher {

    private static class RefreshingInvocationHandler implements InvocationHandler {

        private final LineOpenChatService target;
        private final Map<Method, Boolean> annotatedMethodCache;

        /**
         * The Method given by the proxy belongs to the interface, so the annotation is searched on
         * the target's class and then on each superclass, matching by name and parameter types.
         * Both hits and misses are cached.
         */
        private boolean isRefreshAnnotated(Method m) {
            Boolean result = annotatedMethodCache.get(m);
            if (result != null) return result;

            String name = m.getName();
            Class<?>[] paramTypes = m.getParameterTypes();

            Class<?> currentClazz = target.getClass();
            while (currentClazz != null) {
                try {
                    Method currentMethod = currentClazz.getDeclaredMethod(name, paramTypes);
                    if (currentMethod.getAnnotation(RefreshOnUnauthorized.class) != null) {
                        annotatedMethodCache.put(m, Boolean.TRUE);
                        return true;
                    }
                } catch (NoSuchMethodException ignore) {
                }

                currentClazz = currentClazz.getSuperclass();
            }

            annotatedMethodCache.put(m, Boolean.FALSE);
            return false;
        }

        private static boolean isUnauthorized(Object result) {
            if (!(result instanceof ApiResult)) return false;

            ApiResult<?> apiResult = (ApiResult<?>) result;
            return apiResult.getError().getStatusCode() == 401;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object result;

            try {
                // Unwrapping InvocationTargetException lets callers see the service's own
                // exception rather than the reflective wrapper.
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            if (!isRefreshAnnotated(method) || !isUnauthorized(result)) {
                return result;
            }

            // getAccessToken goes to the target, not the proxy, so it does not re-enter this
            // handler. The repeated call's result is returned without another check, so a second
            // 401 reaches the caller.
            ApiResult<LineAccessToken> tokenResult = target.getAccessToken();
            if (tokenResult.isSuccess()) {
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

            } else {
                // When the token request fails, a network error returns the token ApiResult in
                // place of the call's result, and any other failure returns the original 401
                // result.
                if (tokenResult.isNetworkError()) {
                    return tokenResult;
                } else {
                    return result;
                }
            }
        }

        private RefreshingInvocationHandler(LineOpenChatService target) {
            this.target = target;
            annotatedMethodCache = new ConcurrentHashMap<>(0);
        }
    }

    /**
     * The proxy implements only LineOpenChatService, so it cannot be cast to the service's
     * concrete class.
     */
    public static LineOpenChatService createRefreshingProxy(LineOpenChatService service) {
        return (LineOpenChatService) Proxy.newProxyInstance(
                service.getClass().getClassLoader(),
                new Class<?>[] { LineOpenChatService.class },
                new RefreshingInvocationHandler(service)
        );
    }
}
