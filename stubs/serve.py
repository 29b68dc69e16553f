# Stand-in for the game's web sites in the online modes: serves data/ on this machine, port 80,
# under /EasyMemory/ and /easymemory/EasyMemory/ (the paths that the modes Forez, MM and iFrance read).
import functools
import http.server
import os

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "data")


class Handler(http.server.SimpleHTTPRequestHandler):
    def translate_path(self, path):
        for prefix in ("/easymemory/EasyMemory", "/EasyMemory"):
            if path.startswith(prefix + "/"):
                return super().translate_path(path[len(prefix):])
        return super().translate_path("/-")


http.server.ThreadingHTTPServer(("127.0.0.1", 80), functools.partial(Handler, directory=DATA)).serve_forever()
