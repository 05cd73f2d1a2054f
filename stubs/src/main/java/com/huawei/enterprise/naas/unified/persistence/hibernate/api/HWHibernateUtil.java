/*
 * Stand-in for the platform persistence's Hibernate utility: the parts register their entity classes,
 * and every template works through one Hibernate 5.4 SessionFactory on the launcher's H2 database
 * (system property "db.url"). The factory is built again when a part registers further classes or the
 * URL changes.
 * A transaction opened by HWHibernateTemplate.doInTransaction is bound to the thread, so every template
 * and CRUDUtil call of that thread takes part in it.
 */
package com.huawei.enterprise.naas.unified.persistence.hibernate.api;

import com.huawei.enterprise.naas.unified.persistence.api.datasource.DataSource;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public final class HWHibernateUtil {
    private static final Set<Class<?>> ANNOTATED = Collections.synchronizedSet(new LinkedHashSet<>());

    private static final ThreadLocal<Session> CURRENT = new ThreadLocal<>();

    private static SessionFactory factory;

    private static String factoryUrl;

    private HWHibernateUtil() {
    }

    public static synchronized void addAnnotatedClass(Class<?>... classes) {
        boolean added = false;
        for (Class<?> clazz : classes) {
            added |= ANNOTATED.add(clazz);
        }
        if (added && factory != null) {
            factory.close();
            factory = null;
        }
    }

    public static HWHibernateTemplate buildHWHibernateTemplate(DataSource dataSource) {
        return new HWHibernateTemplate();
    }

    /** A template of the global transaction gtId: the one database has no other, so it is the same. */
    public static HWHibernateTemplate buildHWHibernateTemplate(String gtId, DataSource dataSource) {
        return new HWHibernateTemplate();
    }

    /** The session of the transaction open on this thread, or null. */
    public static Session currentSession() {
        return CURRENT.get();
    }

    static void bind(Session session) {
        if (session == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(session);
        }
    }

    static synchronized SessionFactory sessionFactory() {
        if (factory != null && !DataSource.url().equals(factoryUrl)) {
            factory.close();
            factory = null;
        }
        if (factory == null) {
            factoryUrl = DataSource.url();
            Configuration configuration = new Configuration()
                    .setProperty("hibernate.connection.url", DataSource.url())
                    .setProperty("hibernate.connection.username", DataSource.user())
                    .setProperty("hibernate.connection.password", DataSource.password())
                    .setProperty("hibernate.connection.driver_class", "org.h2.Driver")
                    .setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
                    .setProperty("hibernate.hbm2ddl.auto", "none");
            synchronized (ANNOTATED) {
                ANNOTATED.forEach(configuration::addAnnotatedClass);
            }
            factory = configuration.buildSessionFactory();
        }
        return factory;
    }
}
