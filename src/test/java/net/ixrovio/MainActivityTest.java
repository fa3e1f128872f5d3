package net.ixrovio;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTest
{
    @Test
    public void firstLoginOpensMainScreenWithBalance()
    {
        MainActivity main = login();
        assertEquals(String.valueOf(StubServer.START_STARS), main.binding.tvCoin.getText().toString());
    }
}
