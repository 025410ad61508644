/*
 * Runs the sync and news screens against StandInServer on a fixed port, fed from a tab-separated
 * data file. The sync tests open the screen only once the server is up and wait for its counts.
 * Then they start a sync, wait for the progress dialog to close, and check the labels and the
 * database. Edge cases use edited copies of the data file or a stopped server. The news tests open
 * a pushed item through intent extras and a local item straight from the database.
 */
package com.brasazo.newkbcgame.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brasazo.newkbcgame.AppTestBase;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.activity.HomeActivity;
import com.brasazo.newkbcgame.handler.QuestionsDAO;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Against the stand-in question and news server: syncing new questions and
 * opening a pushed news item, and a news item from the local database.
 */
public class ServerTest extends AppTestBase {
    /** The port of the server addresses in strings.xml. */
    private static final int PORT = 8765;
    /**
     * Resolved against the working directory, so the tests must run from the project root where
     * stubs/ lies.
     */
    private static final Path DATA = Paths.get("stubs/server/server-data.tsv");

    /**
     * Holds the edited data files of the edge-case tests; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept so stopServer can free the port for the next test; it is null when a test never starts
     * a server or stops its own.
     */
    private HttpServer server;
    private HomeActivity home;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private FragmentSyncQuestions openSync(Path data) throws Exception {
        // The server has to be up before the sync screen opens, because the screen asks it for
        // counts then; the new-question text filling in means that reply has arrived.
        server = StandInServer.start(PORT, data);
        home = startHome();
        tapDrawerItem(home, "Sync Questions");
        waitFor(() -> !text(R.id.txtNewQuestion).isEmpty());
        return (FragmentSyncQuestions) shown(home);
    }

    @Test
    public void syncDownloadsTheNewQuestionsIntoTheDatabase() throws Exception {
        FragmentSyncQuestions sync = openSync(DATA);
        // 43 questions on the phone against the data file's 53 gives 10 new ones, one full block.
        assertEquals("Total Question on Mobile Disk: 43", text(R.id.txtNoOfQuestion));
        assertEquals("Last Update at: Install Time ", text(R.id.txtLastUpdate));
        assertEquals("New Question added: 10", text(R.id.txtNewQuestion));

        home.findViewById(R.id.btnshowanswer).performClick();
        // The progress dialog shows as soon as the sync starts and closes when it ends.
        assertTrue(sync.pDialog.isShowing());
        waitFor(() -> !sync.pDialog.isShowing());
        assertEquals("Total Question on Mobile Disk: 53", text(R.id.txtNoOfQuestion));
        // The update time is written as dd-MM-yyyy HH:mm.
        assertTrue(text(R.id.txtLastUpdate).matches("Last Update at: \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
        QuestionsDAO questionsDAO = new QuestionsDAO(home);
        assertEquals(53, questionsDAO.getLastQuestionID());
        assertEquals(53, questionsDAO.getTotalQuestions());
    }

    /**
     * The server's data file with each line changed; a line changed to null is left out.
     */
    private Path changedData(UnaryOperator<String> change) throws Exception {
        // The changed lines go, in UTF-8, into a fresh temporary file, with null results filtered
        // out.
        Path changed = folder.newFile().toPath();
        Files.write(changed, Files.readAllLines(DATA, StandardCharsets.UTF_8).stream().map(change).filter(Objects::nonNull)
                .collect(Collectors.toList()), StandardCharsets.UTF_8);
        return changed;
    }

    @Test
    public void anEmptyLastBlockStillEndsTheSync() throws Exception {
        // the server counts ten questions more than the phone's 43, but none has a higher id
        FragmentSyncQuestions sync = openSync(changedData(line -> line.replaceFirst("^Q\t(4[4-9]|5\\d)\t", "Q\t1\t")));
        // Ids 44 to 59 are renamed to 1, so /numofque still counts 53 rows while
        // /questions?from=43 returns an empty array. The sync must still close and stamp the time
        // while storing nothing.
        assertEquals("New Question added: 10", text(R.id.txtNewQuestion));
        home.findViewById(R.id.btnshowanswer).performClick();
        waitFor(() -> !sync.pDialog.isShowing());
        assertTrue(text(R.id.txtLastUpdate).matches("Last Update at: \\d\\d-.*"));
        assertEquals(43, new QuestionsDAO(home).getTotalQuestions());
    }

    @Test
    public void fewerThanTenNewQuestionsShowTheNotice() throws Exception {
        // Dropping ids 49 to 59 leaves 48 rows, 5 more than the phone's 43 and fewer than one
        // block of ten.
        openSync(changedData(line -> line.matches("Q\t(49|5\\d)\t.*") ? null : line));
        assertEquals("New Question added: 5", text(R.id.txtNewQuestion));

        home.findViewById(R.id.btnshowanswer).performClick();
        // The notice is an AlertDialog; its title and the txtNotice text are checked, and no
        // question is downloaded.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Not Enough Questions", shadowOf(notice).getTitle().toString());
        assertEquals("There are no any enough questions to Update", text(R.id.txtNotice));
        assertEquals(43, new QuestionsDAO(home).getTotalQuestions());
    }

    @Test
    public void aServerThatIsDownClosesTheProgressDialog() throws Exception {
        FragmentSyncQuestions sync = openSync(DATA);
        // Stopped after the counts were read, so only the sync request fails; setting it to null
        // keeps stopServer from stopping it a second time.
        server.stop(0);
        server = null;
        home.findViewById(R.id.btnshowanswer).performClick();
        assertTrue(sync.pDialog.isShowing());
        waitFor(() -> !sync.pDialog.isShowing());
        assertEquals(43, new QuestionsDAO(home).getTotalQuestions());
    }

    @Test
    public void aPushedNewsItemComesFromTheNewsServer() throws Exception {
        server = StandInServer.start(PORT, DATA);
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brasazo.newkbcgame.com.squareup.picasso");
        // The extras isfrompush, msgtype 3 and newsid 4 make HomeActivity open the news detail,
        // which fetches item 4 from /news.
        home = startHome(new Intent().putExtra("isfrompush", true).putExtra("msgtype", 3).putExtra("newsid", 4));
        assertTrue(shown(home) instanceof FragmentGKNewsDetail);
        waitFor(() -> !text(R.id.lblStoryDetail).isEmpty());
        assertEquals("Rani ki Vav", text(R.id.txtStoryTitle));
        assertEquals("Rani ki Vav is a stepwell in Patan, Gujarat, built in the 11th century and known for its carved walls.",
                text(R.id.lblStoryDetail));
        // The fetched item's credit carries the "Image and Source Credit: " prefix, while the
        // local item below shows the credit alone.
        assertEquals("Image and Source Credit: Placeholder image", text(R.id.lblSponser));
    }

    @Test
    public void aPushedNewsItemWithTheServerDownLeavesTheScreenEmpty() {
        // the fetch runs at once on this thread, so a failure in it fails the test
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brasazo.newkbcgame.com.squareup.picasso");
        // No server runs in this test, so the fetch fails and the title stays empty.
        home = startHome(new Intent().putExtra("isfrompush", true).putExtra("msgtype", 3).putExtra("newsid", 4));
        assertTrue(shown(home) instanceof FragmentGKNewsDetail);
        assertEquals("", text(R.id.txtStoryTitle));
    }

    @Test
    public void aLocalNewsItemComesFromTheDatabase() {
        home = startHome();
        // With 2 as the second argument, the item is read from the local database, as the
        // assertions below show.
        home.setGKDetailScreen(new Bundle(), 2);
        idle(500);
        assertEquals("Taj Mahal", text(R.id.txtStoryTitle));
        assertTrue(text(R.id.lblStoryDetail).startsWith("The Taj Mahal in Agra"));
        assertEquals("Placeholder image", text(R.id.lblSponser));
    }
}
