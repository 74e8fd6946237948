#!/usr/bin/env python3
"""Stand-in for the two outside APIs CricSense calls (the cricket scores API and the news API),
for running and testing here, where neither can be reached. Not the real services: it serves the
endpoints the app reads, computed from a data file of its own, plus a plain sign-in stand-in for
APIInterface's auth/ call and solid-colour placeholder images for logos and thumbnails.

    python3 stubs/api/server.py [DATA_FILE] [PORT]     (defaults: stubs/api/data.json, 8765)
"""
import hashlib
import json
import os
import struct
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = {}
LIMITS = {"completed": "completedlimit", "inprogress": "inprogresslimit", "upcoming": "upcomingLimit"}


def png(name):
    """A 32x32 PNG of one solid colour taken from the name."""
    r, g, b = hashlib.md5(name.encode()).digest()[:3]
    raw = b"".join(b"\0" + bytes((r, g, b)) * 32 for _ in range(32))

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 32, 32, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def find(query):
    """The series and match named by seriesid and matchid, or None for either that is unknown."""
    series = next((s for s in DATA["series"] if str(s["id"]) == query.get("seriesid")), None)
    matches = series["matches"] if series else []
    return series, next((m for m in matches if str(m["id"]) == query.get("matchid")), None)


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def image(self, name):
        return "http://%s/img/%s.png" % (self.headers["Host"], name.lower().replace(" ", "-"))

    def team(self, name):
        return {"name": name, "logoUrl": self.image(name)}

    def match(self, series, m):
        return {"id": m["id"], "name": m["name"], "cmsMatchType": m["type"], "isLive": m["state"] == "inprogress",
                "currentMatchState": m["state"], "startDateTime": m["startDateTime"],
                "series": {"id": series["id"], "name": series["name"]}, "venue": {"name": m["venue"]},
                "homeTeam": self.team(m["home"]), "awayTeam": self.team(m["away"])}

    def innings(self, inn):
        batsmen = [{"name": n, "runs": r, "balls": b, "fours": f, "sixes": s,
                    "strikeRate": "%.2f" % (100.0 * r / b if b else 0)} for n, r, b, f, s in inn["batsmen"]]
        bowlers = []
        for n, overs, maidens, runs, wickets in inn["bowlers"]:
            balls = int(overs) * 6 + round(overs % 1 * 10)
            bowlers.append({"name": n, "overs": overs, "maidens": maidens, "runsConceded": runs,
                            "wickets": wickets, "economy": "%.2f" % (6.0 * runs / balls if balls else 0)})
        return {"run": inn["run"], "runRate": inn["runRate"], "requiredRunRate": inn["requiredRunRate"],
                "extra": inn["extra"], "batsmen": batsmen, "bowlers": bowlers}

    def cricket(self, path, q):
        if path == "/series.php":
            return {"seriesList": {"series": [
                {"id": s["id"], "name": s["name"], "status": s["status"], "shieldImageUrl": self.image(s["name"]),
                 "startDateTime": s["startDateTime"], "endDateTime": s["endDateTime"]} for s in DATA["series"]]}}
        if path == "/matchseries.php":
            series, _ = find(q)
            return series and {"matchList": {"matches": [self.match(series, m) for m in series["matches"]]}}
        if path == "/matches.php":
            left = {state: int(q.get(key, "0")) for state, key in LIMITS.items()}
            chosen = []
            for series in DATA["series"]:
                for m in series["matches"]:
                    if left.get(m["state"], 0) > 0:
                        left[m["state"]] -= 1
                        chosen.append(self.match(series, m))
            return {"matchList": {"matches": chosen}}
        series, m = find(q)
        if m is None:
            return None
        if path == "/match.php":
            body = self.match(series, m)
            if m["innings"]:
                runs = [i["run"] for i in m["innings"]] + [""]
                body["scores"] = {"homeScore": runs[0], "awayScore": runs[1]}
            return {"match": body}
        if path == "/matchdetail.php":
            name = lambda key: {"name": m[key]}
            summary = self.match(series, m)
            return {"matchDetail": {"matchSummary": summary, "tossMessage": m["toss"],
                                    "umpires": {"firstUmpire": name("umpire"), "thirdUmpire": name("thirdUmpire"),
                                                "refree": name("referee")}},
                    "meta": {"series": {"name": series["name"]}, "matchType": m["type"], "matchName": m["name"]}}
        if path == "/scorecards.php":
            return {"fullScorecard": {"innings": [self.innings(i) for i in m["innings"]]}}
        if path == "/playersbymatch.php":
            squads = m.get("squads")
            return {"playersInMatch": {side + "Team": {"teamName": m[side], "players": [
                {"fullName": p} for p in squads[side]]} for side in ("home", "away")} if squads else {}}
        return None

    def reply(self, code, body, kind="application/json"):
        data = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path.startswith("/img/") and url.path.endswith(".png"):
            return self.reply(200, png(url.path[5:-4]), "image/png")
        if url.path == "/news/list":
            return self.reply(200, {"arts": [dict(a, thb=self.image(a["tit"])) for a in DATA["news"]
                                             if a["category"] == q.get("category")]})
        body = self.cricket(url.path, q) if url.path.endswith(".php") else None
        if body is None:
            return self.reply(200, {"status": 404, "error": "unknown " + url.path + " " + url.query})
        self.reply(200, dict(body, status=200))

    def do_POST(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        keys = ("access_key", "secret_key", "app_id", "device_id")
        if url.path != "/auth/":
            return self.reply(404, {"status": 404})
        if not all(q.get(k) for k in keys):
            return self.reply(401, {"status": 401, "error": "access_key, secret_key, app_id and device_id are required"})
        token = hashlib.sha256(":".join(q[k] for k in keys).encode()).hexdigest()
        self.reply(200, {"status": 200, "app_id": q["app_id"], "device_id": q["device_id"], "access_token": token})


if __name__ == "__main__":
    here = os.path.dirname(os.path.abspath(__file__))
    with open(sys.argv[1] if len(sys.argv) > 1 else os.path.join(here, "data.json")) as f:
        DATA = json.load(f)
    port = int(sys.argv[2]) if len(sys.argv) > 2 else 8765
    ThreadingHTTPServer.allow_reuse_address = True
    print("CricSense API stand-in on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
