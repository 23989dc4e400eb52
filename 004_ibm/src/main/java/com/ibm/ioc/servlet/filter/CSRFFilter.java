/*
 * Enforces a check against Cross Site Request Forgery on each HTTP request: the request must carry
 * a copy of its session id in a header or parameter, and that copy must match the session id the
 * request itself names. The static processFilter flag is read from sysprop on the first request
 * that reaches any instance, using that request's principal, tenant-id header and locale. Every
 * later request then reuses the flag. Requests to a fixed set of URI patterns skip the check. The
 * container must call init before doFilter, since doFilter reads the context path through
 * filterConfig.
 */
package com.ibm.ioc.servlet.filter;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.l10n.L10NUtils;
import com.ibm.ioc.logger.CSRFFilterLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.sysprop.SyspropDataService;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 *  Servlet filter that rejects requests carrying no Cross Site Request Forgery session id, or one
 *  other than the session id the request carries (its JSESSIONID), unless the filter is disabled
 *  by sysprop or the request URI is on the bypass list.
 */
public class CSRFFilter implements Filter {

    public static final String COPYRIGHT =
        "\n\n" +
        "Licensed Materials - Property of Example Vendor\n\n" +
        "5725-D69\n\n" +
        "(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private static final ISSLogger logger = CSRFFilterLogger.singleton();

    /**
     * Name looked up first, as a header and then as a request parameter.
     */
    private static final String SESSION_ID = "com.ibm.ioc.sessionid";
    /**
     * Fallback name, tried after SESSION_ID at each level: header, then parameter.
     */
    private static final String SESSION_ID_160 = "SessionID";
    /**
     * Sysprop key for the on/off switch; it is queried with true as the fallback value.
     */
    private static final String CSRF_SYSPROP = "ProcessCSRFFilter";

    /**
     * Null means the sysprop has not been read yet. It is static, so every instance of the filter
     * shares it and it is read only once per class load.
     */
    private static Boolean processFilter = null;

    /**
     * Assigned only in init; doFilter dereferences it without a null check.
     */
    public FilterConfig filterConfig;

    public void init(FilterConfig fConfig) throws ServletException {

        this.filterConfig = fConfig;
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {

        final String methodName = "doFilter";
        final boolean isTraceEnabled = logger.isTraceEnabled();

        try {
            logger.traceEntry(this, methodName);

            String contextPath = filterConfig.getServletContext().getContextPath();
            HttpServletRequest httpRequest = (HttpServletRequest) request;

            // The sysprop is resolved only on the first request, with that request's user, tenant
            // and locale, and the result applies to all later requests.
            if (processFilter == null) {

                Principal principal = httpRequest.getUserPrincipal();
                String tenantId = httpRequest.getHeader("tenant-id");
                // The locale comes from the principal, the "locale" request parameter and the
                // Accept-Language header.
                ULocale uLocale = L10NUtils.getLocale(principal, httpRequest.getParameter("locale"), httpRequest.getHeader("Accept-Language"));
                processFilter = SyspropDataService.singleton().getAsBoolean(uLocale, principal, tenantId, CSRF_SYSPROP, true);

                if (isTraceEnabled) {
                    logger.trace(this, methodName, new StringBuilder().append("queried sysprop value=")
                            .append(processFilter).toString());
                }

            } else {

                if (isTraceEnabled) {

                    logger.trace(this, methodName, new StringBuilder().append("reusing sysprop value=")
                            .append(processFilter).toString());
                }
            }

            // Set when the URI matches one of the bypass patterns below. The patterns are tested
            // even when processFilter is false.
            boolean autoBypassFilter = false;

            // getRequestURI includes the context path and excludes the query string. For example,
            // "/ibm/ioc/api/report/export" bypasses the check through endsWith, and
            // "/a/export/csv" bypasses it through contains.
            String uri = httpRequest.getRequestURI();

            // Export requests bypass the filter
            if (uri.endsWith("/export") || uri.contains("/export/")) {

                if (isTraceEnabled) {

                    logger.trace(this, methodName, "Export request found; not a CSRF attack");
                }

                autoBypassFilter = true;

            } else if (uri.startsWith("/ibm/ioc/api/login-service/users")) {

                if (isTraceEnabled) {

                    logger.trace(this, methodName, "Login service users request found; not a CSRF attack");
                }

                autoBypassFilter = true;

            } else if (uri.startsWith("/ibm/ioc/upload-service")) {

                if (isTraceEnabled) {

                    logger.trace(this, methodName, "Upload request found; not a CSRF attack");
                }

                autoBypassFilter = true;

            } else if (uri.startsWith("/ibm/ioc/api/filter-service/refresh.jsp")) {

                if (isTraceEnabled) {

                    logger.trace(this, methodName, "Filter pane More link refresh request found; not a CSRF attack");
                }

                autoBypassFilter = true;

            } else if (uri.startsWith("/ibm/ioc/api/image-service/images")) {

                if (isTraceEnabled) {

                    logger.trace(this, methodName, "Image create request found; not a CSRF attack");
                }

                autoBypassFilter = true;

            } else if (uri.startsWith("/ibm/ioc/api/spatial-service/ssr_features")) {

                if (isTraceEnabled) {

                    logger.trace(this, methodName, "Server-side rendered tile image request found; not a CSRF attack");
                }

                autoBypassFilter = true;
            }

            // A disabled filter or a bypassed URI passes straight down the chain and reads no
            // session id at all.
            if (!processFilter || autoBypassFilter) {

                chain.doFilter(request, response);

            } else {

                if (isTraceEnabled) {

                    logger.trace(this, methodName, new StringBuilder().append("CSRF filter for ")
                            .append(contextPath).toString());

                }

                // Lookup order is the SESSION_ID header, the SESSION_ID_160 header, the SESSION_ID
                // parameter, then the SESSION_ID_160 parameter. The first non-empty value wins.
                String csrfData = httpRequest.getHeader(SESSION_ID);

                if (csrfData == null || csrfData.length() == 0) {

                    // try old-fashioned way
                    csrfData = httpRequest.getHeader(SESSION_ID_160);
                }

                if (csrfData == null || csrfData.length() == 0) {

                    // fall back to the request parameters
                    if (isTraceEnabled) {

                        logger.trace(this, methodName, "com.ibm.ioc.sessionid not found in the http request header... looking for it in a request parameter");
                    }

                    // For form POSTs, getParameter can read the request body as well as the query
                    // string.
                    csrfData = httpRequest.getParameter(SESSION_ID);

                    if (csrfData == null || csrfData.length() == 0) {

                        // try old-fashioned way
                        csrfData = httpRequest.getParameter(SESSION_ID_160);
                    }
                }

                if (isTraceEnabled) {

                    logger.trace(this, methodName, new StringBuilder().append("SessionID present = ")
                            .append(csrfData != null && csrfData.length() != 0).toString());
                }

                // A missing or empty value is always rejected. A present value is compared only
                // when the request names a session (cookie or URL). So with JSESSIONID=abc, a
                // header "abc" passes and "xyz" fails, while a request with no session id passes
                // with any non-empty value.
                if (csrfData == null || csrfData.length() == 0
                        || (httpRequest.getRequestedSessionId() != null && !csrfData.equals(httpRequest.getRequestedSessionId()))) {

                    // The exception propagates to the container and nothing is written to the
                    // response here; the message contains only the context path.
                    throw new ServletException(new StringBuilder().append("Access to ")
                            .append(contextPath).append(" not authorized due to possible Cross Site Request Forgery attack.").toString());

                } else {

                    if (isTraceEnabled) {

                        logger.trace(this, methodName, "CSRF header found; not a CSRF attack");
                    }

                    chain.doFilter(request, response);
                }
            }

        } finally {

            // Runs in finally, so the exit trace is logged even when the request is rejected or
            // the chain throws.
            logger.traceExit(this, methodName);
        }
    }

    public void destroy() {

        // do nothing
    }
}
