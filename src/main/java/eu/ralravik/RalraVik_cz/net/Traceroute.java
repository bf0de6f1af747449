/*
 * Runs a traceroute by invoking the system ping command once per TTL, starting at 1, and logs each
 * hop through Kocka. Each round parses ping's output for the responding host's address and name,
 * appends them to a shared buffer, publishes the buffer and then clears it. The loop stops after a
 * ping summary that doesn't report "0 received", after five silent hops in a row, after a failed
 * name lookup, or after TTL 29. The static tracerouteInProgress flag stays true for the whole run,
 * even if it throws.
 */
package eu.ralravik.RalraVik_cz.net;

import android.content.Context;
import android.net.ConnectivityManager;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Traceroute {
  /**
   * Kept as a field so the finally block can destroy the current ping process if an exception
   * escapes mid-hop.
   */
  private Process ping;

  // TODO IPv6
  private static Pattern ipAddressPattern = Pattern.compile("[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}");
  private static Pattern pingReplyPattern = Pattern.compile("([^ ]+) \\(([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3})\\)");
  private static Pattern hopLinePattern = Pattern.compile("^\\d{1,2} - .*$", Pattern.MULTILINE);

    /**
     * Static and volatile so other threads see whether any run is active; it doesn't prevent
     * concurrent runs.
     */
    public static volatile boolean tracerouteInProgress = false;

  /**
   * Only parameters[0], the target host, is read. An unresolvable target throws
   * UnknownHostException before any ping runs.
   */
  public void process(String... parameters) throws IOException {
      tracerouteInProgress = true;
    try {
    // is this mobile network?
    boolean mobileNetwork = false;
    try {
      ConnectivityManager c = (ConnectivityManager) App.getInstance().
              getSystemService(Context.CONNECTIVITY_SERVICE);
      // On mobile networks each ping gets two extra seconds of timeout; any failure here, such as
      // no active network, leaves this false.
      mobileNetwork = c.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE;
    } catch (Exception e) {
      // can't detect network type, ignore it
    }

    Boolean unknownHost = false;
    Boolean destinationReached = false;

    // resolve target address
    InetAddress.getByName(parameters[0]);

    StringBuilder osrReply = new StringBuilder(100);


    int currentTtl = 1;
    int consecutiveSilentHosts = 0;
    String command = "";
    while (!unknownHost && currentTtl < 30 && !destinationReached) {

      // the ping timeout grows with the TTL
      int maxTimeoutSeconds = 2 + (currentTtl / 10);
      // The timeout is 2 s plus one for every ten TTL steps, e.g. TTL 15 on mobile gives 2 + 1 + 2
      // = 5 s.
      if (mobileNetwork) {
        maxTimeoutSeconds += 2;
      }


        osrReply.append(currentTtl);
        osrReply.append(" - ");
      // Marks where this hop's text starts; it is used below to tell whether the hop added
      // anything after its "n - " prefix.
      int lastPosition = osrReply.length();

      // build command
      List<String> commandLine = new ArrayList<String>();

      // handle other parameters
      if (command.trim().length() > 0) {
        String[] parsed = command.trim().split(" ");
        for (String parameter : parsed) {
          commandLine.add(parameter);
        }
      }

      // add command
      commandLine.add("ping");
      // add number of queries per TTL
      commandLine.add("-c");
      commandLine.add(String.valueOf(3));
      // add max timeout
      commandLine.add("-w");
      commandLine.add(String.valueOf(maxTimeoutSeconds));
      // add TTL
      commandLine.add("-t");
      commandLine.add(String.valueOf(currentTtl));
      // add host
      commandLine.add(parameters[0]);

      // execute
      ping = Runtime.getRuntime().exec(commandLine.toArray(new String[0]));
      Reader r = new InputStreamReader(ping.getInputStream());
      BufferedReader in = new BufferedReader(r);

      // parse reply
      Boolean receivedReply = false;
      Boolean receivedHostname = false;
        String line;
      while (true) {
          line = in.readLine();
        if (line == null) {
          break;
        }

        // catch errors and end of query
        if (line.contains("received") && line.contains("transmitted") && !line.contains("0 received")) {
          // The loop ends after the current hop is finished and published.
          destinationReached = true;
        }

        // Once a line yields a hostname, later reply lines for this hop are skipped; a line giving
        // only an address leaves receivedReply false, so later lines are still parsed.
        if (!receivedReply && (line.startsWith("From ") || (line.contains(" bytes from ")))) {
          // try parsing "name (ip)" ping reply
          Matcher matcher = pingReplyPattern.matcher(line);

          if (matcher.find()) {
            String result = matcher.group(1);
            if (result.endsWith(".in-addr.arpa")) {
              // reverse DNS name detected
              // write the IP address
                osrReply.append(matcher.group(2));
                osrReply.append("      ");

              // add the name without its last six parts
              String[] parts = result.split("\\.");
              // Only the last five dot parts are dropped: for x.4.3.2.1.in-addr.arpa (7 parts)
              // this appends "x.4".
              for (int c = 0; c < parts.length - 6; c++) {
                  osrReply.append(parts[c]);
                  osrReply.append(".");
              }
                osrReply.append(parts[parts.length - 6]);
            } else {
              // IP address detected
                osrReply.append(matcher.group(2));
                osrReply.append("      ");
                osrReply.append(result);
            }
            receivedReply = true;
            receivedHostname = true;
          } else {
            // try parsing regular ping reply
            String host = extractHost(line, false);
            if (host != null) {
                osrReply.append(host);

              // try to resolve hostname
              try {
                String hostName = InetAddress.getByName(host).getHostName();
                if (hostName != null && hostName.trim().length() > 0 && !hostName.equals(host)) {
                    osrReply.append("\n      ");
                    osrReply.append(hostName);
                  receivedHostname = true;
                }
              } catch (UnknownHostException e) {
                // A failed lookup ends the traceroute; this hop's text stays in the buffer and is
                // published by the final call after the loop.
                unknownHost = true;
              }
            }
            receivedReply = receivedHostname;
          }
        }
      }
      in.close();
      r.close();
      ping.destroy();

      // end of this TTL
      currentTtl++;

      if (!unknownHost) {
        // check if something was received to this TTL
        // stop after 5 consecutive empty responses
        if (osrReply.toString().substring(lastPosition).trim().length() == 0) {
          consecutiveSilentHosts++;
        } else {
          consecutiveSilentHosts = 0;
        }
        if (consecutiveSilentHosts >= 5) {
          destinationReached = true;
        }

        // log this hop
          publishProgress(osrReply.toString());

          osrReply.setLength(0);
      }
    }

      publishProgress(osrReply.toString());
    } finally {
      if (ping != null) {
        ping.destroy();
      }
      tracerouteInProgress = false;
    }
  }

  /**
   * With hostName false, returns the first dotted IPv4 match in the line, or null.
   */
  private static String extractHost(String line, boolean hostName) {
    if (!hostName) {
      // try to locate IP address
      Matcher matcher = ipAddressPattern.matcher(line);
      if (matcher.find()) {
        return matcher.group(0);
      }
      // IP address was not found, give up
      return null;
    }

    if (line.startsWith("PING")) {
      // regular ping
      line = line.substring(5);
      return line.substring(0, line.indexOf("(")).trim();
    }

    if (line.startsWith("From")) {
      // "From host ..." line
      line = line.substring(5);
      return line.substring(0, line.indexOf(" ")).trim();
    }

    if (line.contains("bytes from")) {
      // "... bytes from host: ..." line
      line = line.substring(line.indexOf("bytes from") + 11);
      return line.substring(0, line.indexOf(": ")).trim();
    }

    // nothing found
    return null;
  }

    /**
     * Only result[0] is logged, with a TRACEROUTE: prefix, through a callback run by Kocka.
     */
    private static void publishProgress(final String... result) {
       Kocka.logToCrashlytics(Level.INFO, new LogCallback() {
           @Override
           public void onEnabled(LogManager logManager) {
               logManager.log("TRACEROUTE: " + result[0]);
           }
       });
    }
}
