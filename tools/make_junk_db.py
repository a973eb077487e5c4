#!/usr/bin/env python3
"""Builds src/main/assets/junk.db, the junk-rule database the app ships (table "rule", read by
RuleDao). dir is relative to the external storage root, with a leading "/". type is the Rule.MODE_*
code. needuninstall=1 rules are what an app leaves after it is uninstalled; willclean=0 rules
mark folders never to clean. Rules of one app must not nest (their sizes add up).
Run from the project root: python3 tools/make_junk_db.py"""
import os
import sqlite3

RULES = [  # pkg, title, dir, type, needuninstall, willclean
    ("com.whatsapp", "WhatsApp", "/WhatsApp/.Shared", 300, 0, 1),
    ("com.whatsapp", "WhatsApp", "/WhatsApp/.trash", 400, 0, 1),
    ("com.whatsapp", "WhatsApp", "/WhatsApp/Databases", 400, 0, 0),
    ("com.whatsapp", "WhatsApp", "/WhatsApp/Backups", 400, 1, 1),
    ("com.tencent.mm", "WeChat", "/tencent/MicroMsg/xlog", 200, 0, 1),
    ("com.tencent.mm", "WeChat", "/tencent/MicroMsg/sns", 101, 0, 1),
    ("com.facebook.katana", "Facebook", "/com.facebook.katana/fb_temp", 300, 0, 1),
    ("com.UCMobile.intl", "UC Browser", "/UCDownloads/video/.apolloCache", 102, 0, 1),
    ("com.spotify.music", "Spotify", "/Android/data/com.spotify.music/files/spotifycache", 104, 0, 1),
]

out = os.path.join("src", "main", "assets", "junk.db")
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.execute('CREATE TABLE "rule" ("ID" INTEGER PRIMARY KEY NOT NULL, "dir" TEXT, "ignore" INTEGER NOT NULL,'
           ' "isfile" INTEGER NOT NULL, "needuninstall" INTEGER NOT NULL, "notreplace" INTEGER NOT NULL,'
           ' "pkg" TEXT, "replaced" INTEGER NOT NULL, "supportregular" INTEGER NOT NULL, "title" TEXT,'
           ' "willclean" INTEGER NOT NULL, "type" INTEGER NOT NULL)')
db.executemany('INSERT INTO "rule" VALUES (?, ?, 0, 0, ?, 0, ?, 0, 0, ?, ?, ?)',
               [(i + 1, d, u, p, t, w, m) for i, (p, t, d, m, u, w) in enumerate(RULES)])
db.commit()
db.execute("VACUUM")
db.close()
