/*
 * Checks the information screen's version check against a local stubs.UpdateServer, which the
 * JVM-wide http.proxyHost and http.proxyPort properties point the screen's request at. Each test
 * opens the screen from a running game's options menu, then reads the version and message views.
 * The file in stubs gives 1.0 and the up-to-date message, and a file ending in 2.0 gives 2.0 and
 * the store message. A port with no listener leaves the version empty, also with the store
 * message. stopServer undoes the server and both properties after every test.
 */
package org.example.lookagain;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.UpdateServer;

/** The information screen asks the update server's stand-in, reached through the JVM's proxy setting. */
public class AppInfoTest extends ScreenTestBase {

    /**
     * Compared exactly with messOut's text, so the line breaks and the spaces beside them must
     * match the screen's strings.
     */
    private static final String UP_TO_DATE = "Your version\n is up to date.";
    private static final String CHECK_STORE = "Check App store \nfor newer version.";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set only by serving; noAnswerSendsToTheStore leaves it null, which is why stopServer checks
     * it.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        // System properties are JVM-wide, so both are cleared or the proxy would carry into later
        // tests run in the same JVM.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Information, chosen from a running game's options menu, with the proxy at this port. */
    private static app_info information(int proxyPort) {
        // Set before the game starts, because the tests read the screen's result as soon as next
        // returns it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxyPort));
        gameLayout game = startGame();
        chooseMenuItem(game, R.id.information);
        return next(game, app_info.class);
    }

    private app_info serving(Path versionFile) throws IOException {
        // Port 0 lets the system choose a free port; getPort then reads the port actually bound,
        // so the proxy setting matches it.
        server = UpdateServer.start(0, versionFile);
        return information(server.getAddress().getPort());
    }

    private static String text(app_info screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    @Test
    public void theInstalledVersionIsUpToDateAndReturnGoesBackToTheGame() throws IOException {
        // A relative path, resolved against the directory the tests run in.
        app_info info = serving(Paths.get("stubs/la_version.xml"));
        assertEquals("1.0", text(info, R.id.versionNumber));
        assertEquals(UP_TO_DATE, text(info, R.id.messOut));
        info.findViewById(R.id.enter_version_btn).performClick();
        nextIntent(info, gameLayout.class);
    }

    @Test
    public void anotherVersionSendsToTheStore() throws IOException {
        // A file that lists 2.0 last: the screen is expected to show 2.0 and point to the store.
        Path versions = folder.newFile("la_version.xml").toPath();
        Files.write(versions, "<versions><version>1.0</version><version>2.0</version></versions>".getBytes());
        app_info info = serving(versions);
        assertEquals("2.0", text(info, R.id.versionNumber));
        assertEquals(CHECK_STORE, text(info, R.id.messOut));
    }

    @Test
    public void noAnswerSendsToTheStore() throws IOException {
        int closedPort;
        // Binding port 0 and closing the socket at once gives a port that very likely has no
        // listener, so the proxied request gets no answer.
        try (ServerSocket nobody = new ServerSocket(0)) {
            closedPort = nobody.getLocalPort();
        }
        app_info info = information(closedPort);
        // With no answer the version view stays empty.
        assertEquals("", text(info, R.id.versionNumber));
        assertEquals(CHECK_STORE, text(info, R.id.messOut));
    }
}
