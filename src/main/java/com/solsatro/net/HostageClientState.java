package com.solsatro.net;

/**
 * 클라이언트가 들고 있는 인질 상태. 월드에서 읽어오지 않는다.
 *
 * 서버가 보낸 값을 그대로 비추는 단방향 캐시다.
 */
public final class HostageClientState {

    private HostageClientState() {}

    public static volatile byte mode = 0;

    public static volatile float progress = 0.0f;

    public static volatile boolean carrying = false;
    public static volatile int totalTicks = 0;

    /** 마지막 갱신 시각 (nanoTime). */
    public static volatile long updateNanos = 0L;

    /**
     * Each field is a separate volatile write. A reader on another thread may see some new values
     * mixed with old ones.
     */
    public static void set(byte mode, float progress, boolean carrying, int totalTicks) {
        HostageClientState.mode = mode;
        HostageClientState.progress = progress;
        HostageClientState.carrying = carrying;
        HostageClientState.totalTicks = totalTicks;
        HostageClientState.updateNanos = System.nanoTime();
    }

    public static void reset() {
        set((byte) 0, 0.0f, false, 0);
    }
}
