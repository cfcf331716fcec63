/*
 * Drives password recovery from the login screen through FindWord1 into FindWord2 against the test
 * server. The server keeps the SMS code it sends for each phone number, and the tests read it from
 * there. codeSent is the shared setup: each test starts from a FindWord2 whose send button has
 * already gone into its countdown. One test resets the password and then logs in with it; the
 * other checks the local length rule and the server's refusal of a wrong code.
 */
package com.melnelio;

import static com.melnelio.Ui.click;
import static com.melnelio.Ui.next;
import static com.melnelio.Ui.text;
import static com.melnelio.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melnelio.activity.homepage2.MainActivity11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class FindWordTest {
    /** From the login screen to FindWord2 for md01, with an SMS code sent to its phone. */
    static FindWord2 codeSent(ScmServer server) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_lb);
        FindWord1 step1 = Ui.open(shadowOf(login).getNextStartedActivity());
        type(step1, R.id.account_input, "md01");
        click(step1, R.id.next_btn);
        FindWord2 step2 = Ui.open(next(step1));
        assertEquals("13800000004", text(step2, R.id.phone_input));
        click(step2, R.id.send_btn);
        // Waits for both the server's record of the code and the countdown text, because the send
        // completes asynchronously.
        TestServer.await(() -> server.sms.containsKey("13800000004") && text(step2, R.id.send_btn).endsWith("秒后可重新发送"));
        assertFalse(step2.findViewById(R.id.send_btn).isClickable());
        return step2;
    }

    @Test
    public void smsCodeAndNewPasswordResetItAndTheNewPasswordLogsIn() throws Exception {
        ScmServer server = TestServer.reset();
        TestServer.httpsOnly();
        FindWord2 a = codeSent(server);
        type(a, R.id.code_input, server.sms.get("13800000004"));
        type(a, R.id.password_input, "654321");
        click(a, R.id.commit_btn);
        TestServer.await(a::isFinishing);
        LoginActivity login = LoginActivityTest.login("md01", "654321");
        assertEquals(MainActivity11.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void shortPasswordOrWrongSmsCodeIsRefused() throws Exception {
        ScmServer server = TestServer.reset();
        FindWord2 a = codeSent(server);
        // Chooses a code that cannot match: if the server happened to send 000000 the test types
        // 111111, otherwise it types 000000.
        type(a, R.id.code_input, "000000".equals(server.sms.get("13800000004")) ? "111111" : "000000");
        type(a, R.id.password_input, "12345");
        click(a, R.id.commit_btn);
        // Checked without waiting, so the five-character password is refused on the device before
        // any request is made.
        assertEquals("密码长度6到12位", text(a, R.id.error_text));
        type(a, R.id.password_input, "654321");
        click(a, R.id.commit_btn);
        TestServer.await(() -> text(a, R.id.error_text).equals("验证码错误"));
        // The refused attempt keeps the screen open and leaves the issued code stored on the
        // server.
        assertTrue(!a.isFinishing() && server.sms.containsKey("13800000004"));
    }
}
