/*
 * Holds either a user or a room for one search result line, built through ofUser, ofRoom or empty;
 * isEmpty is true only when both fields are null.
 */
package com.garsatro.laya.page.search;

import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.room.model.RoomModel;

public class SearchLine {

    public UserModel user;
    public RoomModel room;

    public static SearchLine ofUser(UserModel user){
        SearchLine searchLine = new SearchLine();
        searchLine.user = user;
        return searchLine;
    }

    public static SearchLine ofRoom(RoomModel room){
        SearchLine searchLine = new SearchLine();
        searchLine.room = room;
        return searchLine;
    }

    public static SearchLine empty(){
        return new SearchLine();
    }

    public boolean isEmpty(){
        return user == null && room == null;
    }
}
