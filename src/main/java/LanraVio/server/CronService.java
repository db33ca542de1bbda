package LanraVio.server;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * <code>CronService</code> reads and writes the crontab of the user the service runs as.
 */
public interface CronService extends Remote
{
    /**
     * @return The crontab's entries, as CrontabEntry objects in crontab order
     */
    public Vector getCrontabEntries() throws RemoteException;

    /**
     * Replaces the crontab with the given CrontabEntry objects.
     */
    public void setCrontabEntries( Vector entries ) throws RemoteException;
}
