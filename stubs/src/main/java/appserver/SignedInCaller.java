/*
 * Stand-in for the application server's web security: a request runs as the user that the server signed in
 * (BASIC, realm.properties), so the security stand-in's WSSubject.getCallerPrincipal answers with the request's
 * user (through WSSubject.doAs). A request that no one signed in to keeps WSSubject's answer for no sign-in.
 * Registered on every URL in web.xml.
 */
package appserver;

import java.io.IOException;
import java.security.Principal;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.ws.security.auth.Identity;

public class SignedInCaller implements Filter {

    public void init(FilterConfig config) {
    }

    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
            throws IOException, ServletException {
        Principal user = ((HttpServletRequest) request).getUserPrincipal();
        if (user == null) {
            chain.doFilter(request, response);
            return;
        }
        Subject subject = new Subject();
        subject.getPrincipals().add(new Identity(user.getName()));
        final Exception[] failure = new Exception[1];
        WSSubject.doAs(subject, (PrivilegedAction<Void>) () -> {
            try {
                chain.doFilter(request, response);
            } catch (IOException | ServletException e) {
                failure[0] = e;
            }
            return null;
        });
        if (failure[0] instanceof IOException) {
            throw (IOException) failure[0];
        }
        if (failure[0] != null) {
            throw (ServletException) failure[0];
        }
    }

    public void destroy() {
    }
}
