/*
 * Wraps the shared synthesizer. speak stops whatever is queued, opens a new Session over the
 * request text and hands both to the synthesizer. Each Session maps character progress to
 * sentences and posts every callback to the main handler. There a callback is dropped unless its
 * session is still current and a listener is set. init must run before speak, pause, resume or
 * stop.
 */
package com.iflytek.readassistant.business.speech.engine;

import com.iflytek.readassistant.business.novel.analyze.LyricLine;
import com.iflytek.readassistant.business.novel.analyze.SentenceSplitter;
import com.iflytek.readassistant.business.speech.request.SpeechRequest;
import com.iflytek.ys.common.synth.SynthesizerManager;
import com.iflytek.ys.common.synth.api.PlayCallback;
import com.iflytek.ys.common.synth.api.SpeechSynthesizer;
import com.iflytek.ys.core.thread.ThreadManager;

import java.util.List;

/**
 * 语音合成引擎：把 SpeechRequest 交给合成器（SynthesizerManager），并把合成会话的回调转到主线程上的
 * BroadcastController。进度按句子给出：正在播的句子在请求文本中的起止位置。
 */
public final class SpeechEngine {
    private SpeechSynthesizer synthesizer;
    private BroadcastController listener;
    // 当前会话；被替换或停止的会话的回调不再转发
    private Session session;

    public void init() {
        synthesizer = SynthesizerManager.getInstance();
    }

    public void start() {
        // 合成器的工作线程在 SynthesizerManager.init（应用启动时）已启动
    }

    public void setListener(BroadcastController listener) {
        this.listener = listener;
    }

    /** 新的请求取代正在合成或尚在排队的请求 */
    public void speak(SpeechRequest request) {
        // Stopping first, together with replacing session, means late callbacks from the old
        // session are dropped by the check in post.
        synthesizer.stopSpeak(null);
        session = new Session(request.getText());
        synthesizer.speak(request.getText(), request.getParams(), session);
    }

    public void pause() {
        synthesizer.pauseSpeak(session);
    }

    public void resume() {
        synthesizer.resumeSpeak(session);
    }

    public void stop() {
        // Clearing the session before stopping makes every callback still in flight from the
        // stopped session fail the identity check.
        session = null;
        synthesizer.stopSpeak(null);
    }

    private final class Session implements PlayCallback {
        private final List<LyricLine> lines;
        /**
         * Starts at -1, so the first sentence found always posts once.
         */
        private int sentence = -1;

        Session(String text) {
            SentenceSplitter splitter = new SentenceSplitter();
            splitter.setText(text);
            lines = splitter.getLines();
        }

        /**
         * The what codes are: 0 begin, 1 progress with start and end, 2 stop, 3 resume, 4 finish,
         * and anything else an error with arg1 as its code.
         */
        private void post(final int what, final int arg1, final int arg2) {
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Identity check at delivery time: a callback from a replaced or stopped
                    // session, or one that arrives with no listener, is dropped.
                    if (session != Session.this || listener == null) {
                        return;
                    }
                    switch (what) {
                        case 0:
                            listener.onBegin();
                            break;
                        case 1:
                            listener.onProgress(arg1, arg2);
                            break;
                        case 2:
                            listener.onStop();
                            break;
                        case 3:
                            listener.onResume();
                            break;
                        case 4:
                            listener.handleFinish();
                            break;
                        default:
                            listener.onCodeReceived(String.valueOf(arg1));
                            // One error code gets a distinct message; all other codes share the
                            // generic one.
                            listener.onError(arg1 == 800008 ? "网络未连接" : "播报错误", arg1);
                    }
                }
            });
        }

        @Override
        public void onBegin() {
            post(0, 0, 0);
        }

        /** @param pos 已播放的字数，即正在播的字的位置 */
        @Override
        public void onProgress(int pos) {
            // Linear scan for the last sentence that starts at or before pos; with starts 0, 12
            // and 30 and pos 15, index becomes 1, and the range from 12 to 12 plus that sentence's
            // length is posted.
            int index = -1;
            while (index + 1 < lines.size() && lines.get(index + 1).getStart() <= pos) {
                index++;
            }
            // Posting only when the sentence changes keeps per-character progress from flooding
            // the main thread; a pos before the first start leaves index at -1 and posts nothing.
            if (index >= 0 && index != sentence) {
                sentence = index;
                LyricLine line = lines.get(index);
                post(1, line.getStart(), line.getStart() + line.getText().length());
            }
        }

        @Override
        public void onPause() {
            post(2, 0, 0);
        }

        @Override
        public void onResume() {
            post(3, 0, 0);
        }

        @Override
        public void onStop() {
            // 停止由 SpeechEngine 自己发起，无需通知
        }

        /** 合成器以错误码 0 表示正常播完 */
        @Override
        public void onError(int code) {
            // Code 0 goes to handleFinish; any other code becomes an error carrying that code.
            post(code == 0 ? 4 : 5, code, 0);
        }

        @Override
        public void onSynthesizeEnd(long id) {
        }

        @Override
        public void onSynthesizeDone(long id, int ret) {
        }

        @Override
        public void onSessionId(long id, String sessionId) {
        }

        @Override
        public void onUnplayed(long id, int count) {
        }
    }
}
