/*
 * Receives a server word list over Retrofit and installs it in SpamWordFilter as a WordTrie, with
 * callbackType choosing the spam slot or the fake slot. A response is used only if the HTTP call
 * succeeded, the body is non-null, its result code is 0, data is present and the word list is
 * non-empty. Otherwise, and on any network failure, the filter keeps its current trie. After
 * installing, a QueuedJob is posted to the background with a copy of the words and a key from
 * getSpanWordKey.
 */
package com.sylabex.ofo.business.chat;

import androidx.emoji2.text.QueuedJob;

import com.sylabex.ofo.business.chat.entity.SpamWordResult;
import com.sylabex.ofo.network.IResult;
import com.sylabex.ofo.util.JsonUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import wordfilter.WordTrie;
import app.thread.SchedulerHolder;
import app.thread.ThreadUtil;

/**
 * Retrofit callback that replaces the spam or fake word trie on SpamWordFilter with the words
 * from a server response.
 */
public final class SpamWordCallback implements Callback<IResult<SpamWordResult>> {
    // 0 loads the spam words, 1 loads the fake words
    public final int callbackType;
    /**
     * The filter whose trie is replaced; the same instance is handed to the background job.
     */
    public final SpamWordFilter owner;

    /**
     * type should be 0 or 1. Any other value reaches the default branch, and the response is
     * ignored.
     */
    public SpamWordCallback(SpamWordFilter owner, int type) {
        this.callbackType = type;
        this.owner = owner;
    }

    /**
     * Network failures are dropped, so the previously installed word tries stay in use.
     */
    @Override
    public void onFailure(Call<IResult<SpamWordResult>> call, Throwable throwable) {
    }

    @Override
    public void onResponse(Call<IResult<SpamWordResult>> call, Response<IResult<SpamWordResult>> response) {
        SpamWordFilter filter = this.owner;
        IResult result;
        HashSet words;
        String key;
        HashSet wordsCopy;
        QueuedJob saveTask;
        Iterator iterator;
        ThreadUtil scheduler;
        switch(this.callbackType) {
            case 0:
                if (response.raw().isSuccessful()) {
                    result = (IResult) response.body();
                    // Example: a result code of 1, or an empty spam_words list, skips the update
                    // entirely rather than clearing the filter.
                    if (result != null && result.getResult() == 0 && result.getData() != null && ((SpamWordResult) result.getData()).getSpam_words().size() > 0) {
                        // A HashSet drops duplicate words, so ["ad", "ad", "win"] yields two
                        // entries.
                        words = new HashSet<>();
                        iterator = ((SpamWordResult) result.getData()).getSpam_words().iterator();

                        while(iterator.hasNext()) {
                            words.add((String) iterator.next());
                        }

                        // The new trie is set on the filter before the background job is queued.
                        filter.setSpamWords(new WordTrie(words, 4));
                        key = SpamWordFilter.getSpanWordKey();
                        // The job gets its own copy of the set, so it never shares a set with the
                        // trie's input.
                        wordsCopy = new HashSet((Collection) words);
                        saveTask = new QueuedJob(filter, 28, wordsCopy, key);
                        scheduler = SchedulerHolder.instance;
                        ThreadUtil.postToBackground(saveTask);
                        JsonUtils.toJson2(words);
                    }
                }
                break;
            case 1:
                if (response.raw().isSuccessful()) {
                    result = (IResult) response.body();
                    // Fake words are read from the same spam_words field of the response as in
                    // type 0.
                    if (result != null && result.getResult() == 0 && result.getData() != null && ((SpamWordResult) result.getData()).getSpam_words().size() > 0) {
                        words = new HashSet<>();
                        iterator = ((SpamWordResult) result.getData()).getSpam_words().iterator();

                        while(iterator.hasNext()) {
                            words.add((String) iterator.next());
                        }

                        // Only the fake-word trie changes here; the spam trie stays as it was.
                        filter.setFakeWords(new WordTrie(words, 4));
                        key = SpamWordFilter.getSpanWordKey();
                        wordsCopy = new HashSet((Collection) words);
                        // Appending fake_word keeps the fake list's key apart from the spam list's
                        // key.
                        saveTask = new QueuedJob(filter, 28, wordsCopy, key + "fake_word");
                        scheduler = SchedulerHolder.instance;
                        ThreadUtil.postToBackground(saveTask);
                        JsonUtils.toJson2(words);
                    }
                }
            default:
                break;
        }

    }
}
