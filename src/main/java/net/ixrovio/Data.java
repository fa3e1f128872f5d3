/*
 * Plain holder for fields exchanged with the API and persisted by AppConfig: login credentials,
 * coin balance, links, campaign videos and in-app purchase entries keyed by string in insertion
 * order.
 */
package net.ixrovio;

import java.util.LinkedHashMap;
import java.util.List;

public class Data
{
    public String userId;
    public String token;
    public String link;
    public String share;
    public String shareReward;
    public String agent;
    public String deleteId;
    public String contact;
    public Integer coin;
    public List<Video> campaigns;
    public String appText;
    public String appLink;
    public String unity;
    public LinkedHashMap<String, IAP> iap;
    public String notify;
    public String update;
}
