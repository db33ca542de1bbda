package LanraVio.server;

import LanraVio.CrontabEntry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * <code>CronServiceImpl</code> runs the <code>crontab</code> command for the user running it. The
 * text it reads and writes is that of <code>CrontabEntry.getEntryAsString</code>: the comment
 * lines, then the name line, then the entry line.
 */
public class CronServiceImpl implements CronService
{
    /**
     * The comment lines after the last entry of the crontab last read; setCrontabEntries writes
     * them after the entries.
     */
    private String trailingComments = "";

    /**
     * Reads the crontab. Comment lines and the name line belong to the entry line that follows
     * them; blank lines are skipped. Comment lines after the last entry are kept for the next
     * write. No crontab gives an empty Vector.
     */
    public Vector getCrontabEntries() throws RemoteException
    {
        Vector entries = new Vector();
        String comments = null;
        String name = null;
        String trailing = "";
        String out, err;
        int status;

        try {
            Process crontab = new ProcessBuilder( "crontab", "-l" ).start();
            crontab.getOutputStream().close();
            out = read( crontab.getInputStream() );
            err = read( crontab.getErrorStream() );
            status = crontab.waitFor();
        } catch ( IOException | InterruptedException e ) {
            throw new RemoteException( "crontab -l: " + e.getMessage(), e );
        }

        if ( status != 0 )
        {
            if ( err.startsWith( "no crontab for " ) )
            {
                trailingComments = "";
                return entries;
            }
            throw new RemoteException( "crontab -l: " + err.trim() );
        }

        for ( String line : out.split( "\n" ) )
        {
            if ( line.startsWith( CrontabEntry.NAMEPREFIX ) )
            {
                name = line.substring( CrontabEntry.NAMEPREFIX.length() );
                trailing += line + "\n";
            }
            else if ( line.startsWith( "#" ) )
            {
                String comment = line.substring( line.startsWith( "# " ) ? 2 : 1 );
                comments = ( comments == null ) ? comment : comments + "\n" + comment;
                trailing += line + "\n";
            }
            else if ( line.trim().length() > 0 )
            {
                CrontabEntry entry;
                try {
                    entry = new CrontabEntry( line );
                } catch ( NoSuchElementException e ) {
                    throw new RemoteException( "Not a crontab entry: " + line );
                }
                entry.setComments( comments );
                entry.setName( name );
                entries.addElement( entry );
                comments = null;
                name = null;
                trailing = "";
            }
        }
        trailingComments = trailing;
        return entries;
    }

    /**
     * Replaces the crontab with the entries, one after another, then the comment lines that
     * followed the last entry when the crontab was last read.
     */
    public void setCrontabEntries( Vector entries ) throws RemoteException
    {
        StringBuffer text = new StringBuffer();
        for ( Enumeration e = entries.elements(); e.hasMoreElements(); )
        {
            text.append( ((CrontabEntry)e.nextElement()).getEntryAsString() ).append( "\n" );
        }
        text.append( trailingComments );

        String out;
        int status;
        try {
            Process crontab = new ProcessBuilder( "crontab", "-" ).redirectErrorStream( true ).start();
            OutputStream in = crontab.getOutputStream();
            in.write( text.toString().getBytes() );
            in.close();
            out = read( crontab.getInputStream() );
            status = crontab.waitFor();
        } catch ( IOException | InterruptedException e ) {
            throw new RemoteException( "crontab: " + e.getMessage(), e );
        }

        if ( status != 0 )
        {
            throw new RemoteException( "crontab: " + out.trim() );
        }
    }

    private static String read( InputStream in ) throws IOException
    {
        return new String( in.readAllBytes() );
    }
}
