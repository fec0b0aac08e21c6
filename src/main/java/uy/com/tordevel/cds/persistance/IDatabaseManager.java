package uy.com.tordevel.cds.persistance;

/**
 * Gives the CDS client the DAOs of its local store (sessions and configuration per service).
 */
public interface IDatabaseManager {
    SessionDataDAO getSessionDao();

    ConfigurationDataDao getConfigurationDao();
}
